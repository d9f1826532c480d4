CREATE TABLE IF NOT EXISTS card_device (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    device_id VARCHAR(64),
    version VARCHAR(64),
    can VARCHAR(16)
);
